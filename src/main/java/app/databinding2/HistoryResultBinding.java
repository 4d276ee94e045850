/*
 * Declares a binding that holds one ReadUserHistoryResult. Subclasses implement setHistoryResult
 * and decide how the value reaches the views.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ReadUserHistoryResult;

public abstract class HistoryResultBinding extends BaseDataBinding {

    public ReadUserHistoryResult historyResult;

    public HistoryResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHistoryResult(ReadUserHistoryResult historyResult);
}
