/*
 * Acts as a message with no body. Content is Netty's shared empty buffer, and the
 * reference-counting methods do nothing, so refCnt stays 1 and release never frees anything.
 * Copies and replacements produce a BufferMessage that takes this message's context.
 */
package app.message;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * An implementation of {@link ContextMessage} which contains no message body
 * Note: As the message doesn't hold any body, no release operations are required.
 */
public final class EmptyMessage implements ContextMessage {

    public final MessageContext context;
    public protocol.MessageMetadata metadata;

    public EmptyMessage(MessageContext context) {
        this.context = context;
    }

    @Override
    public protocol.MessageMetadata getMessageMetadata() {
        return this.metadata;
    }

    @Override
    public ByteBuf content() {
        return Unpooled.EMPTY_BUFFER;
    }

    @Override
    public MessageContext getContext() {
        return this.context;
    }

    @Override
    public void setMessageMetadata(protocol.MessageMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public ContextMessage copy() {
        // The copy receives the context through copyFrom, but metadata set on this message is not
        // carried over to it.
        ContextMessage newMessage = new BufferMessage(Unpooled.EMPTY_BUFFER);
        newMessage.getContext().copyFrom(this.getContext());
        return newMessage;
    }

    @Override
    public ContextMessage duplicate() {
        return this.copy();
    }

    @Override
    public ContextMessage replace(ByteBuf content) {
        // Unlike copy, the new message wraps the caller's buffer and takes the context through
        // assignFrom rather than copyFrom.
        ContextMessage newMessage = new BufferMessage(content);
        newMessage.getContext().assignFrom(this.getContext());
        return newMessage;
    }

    @Override
    public ContextMessage retain() {
        return this;
    }

    @Override
    public ContextMessage retain(int increment) {
        return this;
    }

    @Override
    public ContextMessage retainedDuplicate() {
        return this.copy();
    }

    @Override
    public int refCnt() {
        return 1;
    }

    @Override
    public ContextMessage touch() {
        return this;
    }

    @Override
    public ContextMessage touch(Object hint) {
        return this;
    }

    /**
     * Returns false because nothing is ever deallocated, so the count reported by refCnt stays 1.
     */
    @Override
    public boolean release() {
        return false;
    }

    @Override
    public boolean release(int decrement) {
        return false;
    }
}
