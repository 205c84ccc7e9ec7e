package app.lib.eval.engine;

/**
 * Events of the speech evaluation engine: start-up, recording, volume, result and errors.
 */
public interface EvalCallback {
    void onEngineInit(boolean success, int code, String message);

    void onRecordStart();

    void onRecordStop();

    void onRecordEnd();

    void onEvalError(int code, String error);

    void onEngineVolume(int vol);

    void onEngineResult(Object result);
}
