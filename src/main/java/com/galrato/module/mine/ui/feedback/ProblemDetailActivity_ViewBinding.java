/*
 * Looks up the name and solution text views in the inflated layout and assigns them to the problem
 * detail activity; unbind nulls them and refuses a second call.
 */
package com.galrato.module.mine.ui.feedback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrato.module.mine.R;

public class ProblemDetailActivity_ViewBinding implements Unbinder {
  public ProblemDetailActivity target;

  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if tv_name or tv_solution is absent or is not a TextView, with the quoted
    // field named in the message.
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTxtName'", TextView.class);
    target.mTxtSolution = Utils.findRequiredViewAsType(source, R.id.tv_solution, "field 'mTxtSolution'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.mTxtSolution = null;
  }
}
