package app.profile3;

/** A screen told that a request it started (a profile save, a picture, a linked account) has finished, however it ended. */
public interface ConditionActionHandler {
    void onFinished();
}
