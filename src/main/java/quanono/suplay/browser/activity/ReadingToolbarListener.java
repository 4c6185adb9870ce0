package quanono.suplay.browser.activity;

import android.view.View;

final class ReadingToolbarListener implements View.OnClickListener {
    final ReadingActivity activity;

    ReadingToolbarListener(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.finish();
    }
}
