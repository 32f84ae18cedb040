// Stand-in for the comments platform SDK (gmp): the listener told a stream's comment count.
package mobi.zennotix.pellatix.gmp.listeners;

public interface CommentsListener {
    void onPageTracked(int count);
}
