package mobi.zennotix.beacons.sdk.api.models;

/**
 * A backend object with its id ("_id").
 */
public abstract class BaseModel
{
    protected String objectId;

    public String getObjectId()
    {
        return objectId;
    }

    public void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }
}
