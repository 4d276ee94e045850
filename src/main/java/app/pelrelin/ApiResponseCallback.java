package app.pelrelin;

import com.talvatec.data.ResponseModelCapture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the web service calls that answer one ResponseModelCapture. A body goes to
 * onSuccess; a call without a body, or one that failed, goes to onFailure (which hands on to
 * onError, the name the other family of callbacks overrides), with whether it was a network
 * failure. The answer hooks (onResponse, onProgress, onUpdate, onComplete, onEmpty) are one hook
 * under the names the callbacks use: each hands on to the next, all before onSuccess.
 */
public abstract class ApiResponseCallback<T extends ResponseModelCapture> implements Callback<T> {

    public abstract void onSuccess(ResponseModelCapture model);

    public void onFailure(String message, boolean isNetworkError) {
        onError(message, isNetworkError);
    }

    public void onError(String message, boolean isNetworkError) {
    }

    public void onResponse(ResponseModelCapture model) {
        onProgress(model);
    }

    public void onProgress(ResponseModelCapture model) {
        onUpdate(model);
    }

    public void onUpdate(ResponseModelCapture model) {
        onComplete(model);
    }

    public void onComplete(ResponseModelCapture model) {
        onEmpty(model);
    }

    public void onEmpty(ResponseModelCapture model) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            onResponse(body);
            onSuccess(body);
        } else {
            String message = response.message();
            onFailure(message == null || message.isEmpty() ? "Error " + response.code() : message, false);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(call.isCanceled() ? "Canceled" : String.valueOf(t.getMessage()), true);
    }
}
