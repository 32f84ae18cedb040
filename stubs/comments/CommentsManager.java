// Stand-in for the comments platform SDK (gmp), which no registry serves: a stream's comment count comes from
// stubs/comments/comments.json (the comments of each stream); opening the comments screen is not rebuilt.
package mobi.zennotix.pellatix.gmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import mobi.zennotix.pellatix.gmp.listeners.CommentsListener;

public final class CommentsManager {
    private static final CommentsManager INSTANCE = new CommentsManager();

    public static CommentsManager getInstance() {
        return INSTANCE;
    }

    public static void openComments(Fragment fragment, String streamId, String siteId, int count) {
        Log.i("CommentsManager", "comments of " + siteId + "/" + streamId + " (" + count + ")");
    }

    /** Answers the number of comments of the stream to the listener, on the main thread. */
    public static void loadCommentCount(Context context, String streamId, String siteId, final CommentsListener listener) {
        int count;
        try {
            JSONObject streams = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/comments/comments.json")), StandardCharsets.UTF_8));
            count = streams.has(streamId) ? streams.getJSONArray(streamId).length() : 0;
        } catch (IOException | JSONException e) {
            return;
        }
        final int comments = count;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPageTracked(comments);
            }
        });
    }
}
