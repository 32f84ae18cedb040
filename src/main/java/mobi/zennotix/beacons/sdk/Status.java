package mobi.zennotix.beacons.sdk;

/**
 * Outcome reported to ITPBeaconCallback.didDetermineStatus.
 */
public enum Status
{
    SUCCESS, FAILED, UNSUPPORTED, UNAUTHORIZED, UNKNOWN
}
