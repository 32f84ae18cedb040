package branding

/** Gives the sign-in screens the app's logo. */
interface LogoProvider {
    fun logoResId(): Int
}
