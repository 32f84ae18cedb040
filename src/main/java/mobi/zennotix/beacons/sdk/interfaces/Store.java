package mobi.zennotix.beacons.sdk.interfaces;

/**
 * The host's store, handed to ITPBeacon.setStore and handed back by getStore(); the SDK itself
 * calls nothing on it.
 */
public interface Store
{
}
