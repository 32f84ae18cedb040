/*
 * Tests the lead form of the native ad that NativeAdServer loads as "news-native-1". An
 * AdViewModelFactory built around that ad composes the ad's parts into a plain ComponentActivity.
 * It also holds the leadformState and fieldValidator that the assertions read, and its event
 * listener records each event type name, plus "page", into events. The tests fill fields through
 * the UI or through the state directly and validate them. They then fetch the creative's
 * enrichment and submit through SubmissionClient to LeadformRoutes, whose submissions list is read
 * back. HttpClient.baseUrlOverride is static, so it is set before each test and cleared after it.
 */
package leadform

import ad.listener.AdResponseListener
import ad.video.compose.AdViewModelFactory
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import be.pellatix.advertising.banner.xandr.model.NativeAd
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdServer
import event.LeadformEventListener
import event.LeadformEventType
import kotlinx.coroutines.runBlocking
import network.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.content.LeadformRoutes

/** The lead form of the stand-in's native ad: its validation, and its enrichment and submission against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LeadformTest {
    /**
     * An empty rule: content is set on the Robolectric activity below, and the rule is only used
     * to find nodes and wait for idle.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Fails at construction if the id is unknown, because a null result hits !!.
     */
    private val ad: NativeAd = NativeAdServer.load("news-native-1")!!
    private val events = mutableListOf<String>()
    /**
     * setup() takes the activity through create, start and resume, so setContent and the factory
     * get a live activity and lifecycle.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val factory = AdViewModelFactory(
        ad,
        object : AdResponseListener {
            override fun onAdLoaded() = Unit
            override fun onAdFailed(message: String) = Unit
        },
        object : LeadformEventListener {
            // Event types are stored by name and page views as "page", so a single list keeps the
            // order of both.
            override fun onEvent(id: String, type: LeadformEventType) { events += type.name }
            override fun onPageShown() { events += "page" }
        },
        activity.lifecycle,
    ) {}

    @Before
    fun pointAtStandIn() {
        HttpClient.baseUrlOverride = LeadformRoutes.baseUrl
    }

    @After
    fun reset() {
        HttpClient.baseUrlOverride = null
        // Its composition goes before Robolectric resets the main looper, or what it left queued stalls later tests.
        activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.removeAllViews()
        // Lets the disposal of the removed composition run before the rule tears down.
        compose.waitForIdle()
    }

    /**
     * Flattens the ad's parts, replacing each Leadform with its pages, and returns the first
     * match. A field inside a page is therefore found as if it were top-level. Throws
     * NoSuchElementException when nothing matches.
     */
    private fun part(predicate: (NativeAdModel) -> Boolean) = ad.parts.flatMap { (it as? NativeAdModel.Leadform)?.pages ?: listOf(it) }.first(predicate)

    @Test
    fun emptyRequiredFieldsShowTheirValidationLabels() {
        // The first input among the flattened parts. The tag used below shows it is the email
        // field.
        val email = part { it is NativeAdModel.LeadformInput }
        activity.setContent {
            Column {
                factory.create(email).composedView(Modifier)
                // Every top-level ValidationLabel is composed as well, because the messages
                // asserted below are shown by them.
                ad.parts.filterIsInstance<NativeAdModel.ValidationLabel>().forEach { factory.create(it).composedView(Modifier) }
            }
        }
        compose.waitForIdle()
        // With nothing entered, validation fails, and both the required-field message and the
        // consent message are then shown.
        assertFalse(factory.fieldValidator.validate(ad.parts, factory.leadformState))
        compose.onNodeWithText("Dit veld is verplicht").assertExists()
        compose.onNodeWithText("Geef je toestemming om verder te gaan").assertExists()

        // A partial address is not empty but fails the format check, so the invalid-value message
        // appears instead.
        compose.onNodeWithTag("leadform_input_email").performTextInput("lezer@")
        assertFalse(factory.fieldValidator.validate(ad.parts, factory.leadformState))
        compose.onNodeWithText("Deze waarde is niet geldig").assertExists()

        // performTextInput appends, so the field now holds the complete address. Consent is set
        // through the state because no checkbox is composed in this test.
        compose.onNodeWithTag("leadform_input_email").performTextInput("example.nl")
        factory.leadformState.booleanField("consent").value = true
        assertTrue(factory.fieldValidator.validate(ad.parts, factory.leadformState))
        compose.onNodeWithText("Deze waarde is niet geldig").assertDoesNotExist()
    }

    @Test
    fun openedLeadformShowsItsFirstPageAndReportsIt() {
        activity.setContent { factory.create(ad.parts.first { it is NativeAdModel.Leadform }).composedView(Modifier) }
        // Marking the form as submitted is what brings up its first page, with the email input.
        factory.leadformState.submitted.value = true
        compose.waitForIdle()
        compose.onNodeWithTag("leadform_input_email").assertExists()
        // Exactly one "page" and no other events: showing the first page reports once.
        assertEquals(listOf("page"), events)
    }

    @Test
    fun textPagesTypedInTurnAreAllSentToTheStandIn() {
        activity.setContent { factory.create(ad.parts.first { it is NativeAdModel.Leadform }).composedView(Modifier) }
        val state = factory.leadformState
        state.submitted.value = true
        compose.onNodeWithTag("leadform_input_email").performTextInput("lezer@example.nl")
        // Pages are switched by writing activePage directly, counting from 0: page 1 has the phone
        // input and page 2 the consent checkbox.
        state.activePage.intValue = 1
        compose.onNodeWithTag("leadform_input_phone").performTextInput("0562 442 002")
        state.activePage.intValue = 2
        compose.onNodeWithTag("leadform_checkbox_consent").performClick()
        assertTrue(factory.fieldValidator.validate(ad.parts, state))

        // The enrichment for the creative supplies the submission URL and the output settings that
        // SubmissionClient needs.
        val enrichment = runBlocking { CreativeEnrichmentClient.createDefault().fetch(ad.creativeId)!! }
        // submit sends the state as JSON together with the auction id and returns true when the
        // server accepts it.
        assertTrue(runBlocking { SubmissionClient(enrichment.submissionUrl, output = enrichment.output).submit(state.toJsonElement(), ad.auctionId) })
        val stored = LeadformRoutes.submissions.last()
        // Both typed values arrive under formData, each keyed by its field name.
        assertEquals(listOf("lezer@example.nl", "0562 442 002"), listOf("email", "phone").map { stored.getAsJsonObject("formData").get(it).asString })
        assertEquals("auc-7f3a", stored.get("auctionId").asString)
    }

    @Test
    fun clientsAnswerTheServersErrors() = runBlocking {
        // An unknown creative id and an empty id both come back as null rather than throwing.
        assertNull(CreativeEnrichmentClient.createDefault().fetch("cr-unknown"))
        assertNull(CreativeEnrichmentClient.createDefault().fetch(""))
        val enrichment = CreativeEnrichmentClient.createDefault().fetch(ad.creativeId)!!
        val before = LeadformRoutes.submissions.size
        val client = SubmissionClient(enrichment.submissionUrl, output = enrichment.output)
        // Only the email is filled in, so submit returns false and the server stores no new entry,
        // as the size comparison shows.
        factory.leadformState.stringField("email").value = "lezer@example.nl"
        assertFalse(client.submit(factory.leadformState.toJsonElement(), ad.auctionId))
        assertEquals(before, LeadformRoutes.submissions.size)
    }
}
