package mobi.zennotix.android.pellatix.adw.models.newsfeed.sports;

/** The summary of a live match. */
public class Teaser {
    public String matchId;
    public String homeTeam;
    public String awayTeam;
    public int homeScore;
    public int awayScore;
}
