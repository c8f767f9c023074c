package app.message;

/**
 * A message that carries metadata along with it.
 */
public interface MetadataMessage extends protocol.Message {

    /**
     * Gets the metadata of the message
     *
     * @return the metadata
     */
    public protocol.MessageMetadata getMetadata();
}
