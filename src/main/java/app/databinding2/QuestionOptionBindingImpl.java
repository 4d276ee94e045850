/*
 * Binds a QuestionOptionsModel's option name into the radio button's text. setOptions stores the
 * model, sets dirty bit 2 and requests a rebind. executeBindings later copies and clears the flags
 * under the lock, and writes the text only when bit 2 or the full-invalidation bit 4 is set.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.QuestionOptionsModel;

public class QuestionOptionBindingImpl extends QuestionOptionBinding3 {

   public long dirtyFlags;

   public QuestionOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
      // The root view is the radio button itself, mapped as the only slot. The 0 means no
      // observable local fields.
      super(bindingComponent, root, 0, (AppCompatRadioButton) mapBindings(bindingComponent, root, 1, null, null)[0]);
      dirtyFlags = -1L;
      optionRadio.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlagsLocal;
      String optionsOptionName = null;
      synchronized (this) {
         dirtyFlagsLocal = dirtyFlags;
         dirtyFlags = 0L;
      }
      QuestionOptionsModel options = this.options;
      // Mask 6 is bit 2 (setOptions) plus bit 4 (invalidateAll). For example, after only
      // setOptions the flags are 2, and 2 & 6 = 2, so the name is read. A null options leaves the
      // name null, and null is passed to setText.
      if((dirtyFlagsLocal & 6L) != 0L && options != null) {
         optionsOptionName = options.getOptionName();
      }
      if((dirtyFlagsLocal & 6L) != 0L) {
    	  TextViewBindingAdapter.setText(optionRadio, optionsOptionName);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if(dirtyFlags != 0L) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public void setOptions(QuestionOptionsModel options) {
      // The field is written before the flag, so the pass that the rebind triggers reads the new
      // model.
      this.options = options;
      synchronized (this) {
         dirtyFlags |= 2L;
      }
      // Listeners for this property are notified before the rebind is requested.
      notifyPropertyChanged(22);
      super.requestRebind();
   }
}
