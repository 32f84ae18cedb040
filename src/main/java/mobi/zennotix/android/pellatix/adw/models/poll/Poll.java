package mobi.zennotix.android.pellatix.adw.models.poll;

import mobi.zennotix.android.pellatix.adw.models.article.ArticleComponent;

/** A yes/no poll: votes[0] up, votes[1] down; results are the shares in percent. */
public class Poll extends ArticleComponent {
    public String id;
    public String question;
    public int[] votes = new int[2];
    public int[] results = new int[2];
    public transient int position;
    public Boolean vote;

    public void updateResults() {
        int total = votes[0] + votes[1];
        results[0] = total == 0 ? 0 : Math.round(100f * votes[0] / total);
        results[1] = total == 0 ? 0 : 100 - results[0];
    }
}
