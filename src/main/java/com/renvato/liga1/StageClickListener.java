/*
 * Click handler for one stage cell: it returns stageIndex + 1 under current_stage with RESULT_OK
 * and closes the adapter's activity.
 */
package com.renvato.liga1;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class StageClickListener implements View.OnClickListener
{
    final StageGridAdapter adapter;
    final int stageIndex;
    
    StageClickListener(StageGridAdapter adapter, int stageIndex)
    {
        this.adapter = adapter;
        this.stageIndex = stageIndex;
    }
    
    public void onClick(View view)
    {
        Intent intent = new Intent();
        // Stages are one-based, while cell indexes start at 0, so cell 0 reports stage 1.
        intent.putExtra("current_stage", stageIndex + 1);
        // The caller checks RESULT_OK before reading current_stage.
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
