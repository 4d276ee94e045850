package app.util2;

import com.talvatec.data.MainModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the web service calls that answer a list of MainModel; the first model
 * is handed on. A model that reports an error (a non-zero ErrorCode) goes to handleSuccess, where
 * the callers check for errors; any other model goes to handleError, where the callers take the
 * payload (the download of contacts relies on this); most callers treat both alike. No body or a
 * failed call goes to showMessage.
 */
public abstract class ResponseCallback<T> implements Callback<T> {

    public abstract void handleSuccess(MainModel model);

    public abstract void handleError(MainModel model);

    public abstract void showMessage(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        MainModel model = null;
        if (body instanceof List && !((List<?>) body).isEmpty() && ((List<?>) body).get(0) instanceof MainModel) {
            model = (MainModel) ((List<?>) body).get(0);
        } else if (body instanceof MainModel) {
            model = (MainModel) body;
        }
        if (!response.isSuccessful() || model == null) {
            String message = response.message();
            showMessage(message == null || message.isEmpty() ? "Error " + response.code() : message);
        } else if (model.getErrorCode() != 0) {
            handleSuccess(model);
        } else {
            handleError(model);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        showMessage(String.valueOf(t.getMessage()));
    }
}
