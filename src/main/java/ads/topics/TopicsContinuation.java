package ads.topics;

// Continuation state for TopicsBridge's suspending call
public final class TopicsContinuation extends r4.c_2
{
    public Object result;
    public int label;

    public TopicsBridge owner;

    public final TopicsBridge outerOwner;

    public TopicsContinuation(TopicsBridge owner, p4.c_2 continuation)
    {
        super(continuation);
        outerOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result is stored before re-entry so that d receives it through this same object.
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters d with this object as the continuation.
        return TopicsBridge.d(outerOwner, null, this);
    }
}
