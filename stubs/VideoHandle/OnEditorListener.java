package VideoHandle;

/** Stand-in for the video editor's listener (see EpEditor). */
public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
