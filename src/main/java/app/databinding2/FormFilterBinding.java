/*
 * Holds the filter form's views: an included toolbar binding, add and done buttons, the question
 * list and its prompt text. The toolbar is registered as a contained binding of this one. The
 * list, buttons and prompt are each stored under two names that refer to one object.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FormFilterBinding extends BaseDataBinding {

    public FormFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbar,
			AppCompatButton btnAdd, AppCompatButton btnDone, RecyclerView recyclerview, AppCompatTextView txtSelectQuestion, View viewLine) {
		super(_bindingComponent, _root, _localFieldCount);
		this.toolbar = toolbar;
		// Only a toolbar that was actually mapped is registered as a child binding; a null toolbar
		// is stored as null.
		if (this.toolbar != null) {
			this.setContainedBinding(toolbar);
		}
		this.btnAdd = btnAdd;
		this.btnDone = btnDone;
		this.recyclerview = recyclerview;
		this.txtSelectQuestion = txtSelectQuestion;
		this.tvSelectQuestion = txtSelectQuestion;
		this.btnAddQuestion = btnAdd;
		this.btnUpdateFilter = btnDone;
		this.rvFilterQuestions = recyclerview;
	}

	/** The filter screen's views under the names AdvanceSearchFormFilterActivity uses. */
	public final AppCompatTextView tvSelectQuestion;
	public final AppCompatButton btnAddQuestion;
	public final AppCompatButton btnUpdateFilter;
	public final RecyclerView rvFilterQuestions;

	/**
	 * These hold the same objects as the fields above; the toolbar has only this one name.
	 */
	public final ToolbarBinding toolbar;
	public final RecyclerView recyclerview;
	public final AppCompatButton btnAdd;
	public final AppCompatButton btnDone;
	public final AppCompatTextView txtSelectQuestion;
}
