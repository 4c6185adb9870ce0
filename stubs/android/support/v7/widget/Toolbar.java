package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the support library's Toolbar: the framework Toolbar, whose navigation button gets
 * a placeholder icon if it has none when its click listener is set.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        if (getNavigationIcon() == null) {
            setNavigationIcon(android.R.drawable.ic_menu_revert);
        }
        super.setNavigationOnClickListener(listener);
    }

    /** Called before setNavigationOnClickListener; the framework Toolbar needs nothing here. */
    public void l() {
    }
}
