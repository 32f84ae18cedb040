/*
 * A Parcelable picture, so a list of them can travel in an intent extra. Its url and caption are
 * written and read back in the same order.
 */
package mobi.zennotix.pellatix.gallery.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture of a gallery: its address and caption. */
public class BaseGalleryPicture implements Parcelable {
    public String url;
    public String caption;

    public BaseGalleryPicture() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other swaps url and caption.
     */
    protected BaseGalleryPicture(Parcel in) {
        url = in.readString();
        caption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Creator that Parcelable requires, used when the gallery reads the list back with
     * getParcelableArrayListExtra.
     */
    public static final Creator<BaseGalleryPicture> CREATOR = new Creator<BaseGalleryPicture>() {
        @Override
        public BaseGalleryPicture createFromParcel(Parcel in) {
            return new BaseGalleryPicture(in);
        }

        @Override
        public BaseGalleryPicture[] newArray(int size) {
            return new BaseGalleryPicture[size];
        }
    };
}
