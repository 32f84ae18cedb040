package mobi.zennotix.android.pellatix.adw.adapters.article;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The tweets of an article by id, once looked up, and the rows that show them. */
public abstract class BaseArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Map tweets = new HashMap();
    public List<Integer> tweetPositions = new ArrayList<>();
}
