/*
 * Shows one help problem, copying its name and solution text from the launching intent into two
 * bound text views.
 */
package com.galrato.module.mine.ui.feedback;

import android.os.Bundle;
import android.widget.TextView;

import com.galrato.basemodule.base.BaseActivity;
import com.galrato.module.mine.R;

public class ProblemDetailActivity extends BaseActivity {

    public TextView mTxtName;
    public TextView mTxtSolution;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.mine_problem_title));

        // An absent extra comes back as null, which the text view shows as empty text.
        String name = getIntent().getStringExtra("ProblemName");
        String solution = getIntent().getStringExtra("ProblemSolution");
        mTxtName.setText(name);
        mTxtSolution.setText(solution);
    }
}
