package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the support library's Toolbar: the framework Toolbar, with a navigation button
 * that a(listener) answers.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets what the navigation button does; the button gets a placeholder icon if it has none. */
    public void a(View.OnClickListener listener) {
        if (getNavigationIcon() == null) {
            setNavigationIcon(android.R.drawable.ic_menu_revert);
        }
        setNavigationOnClickListener(listener);
    }

    /** Called before a(listener); the framework Toolbar needs nothing here. */
    public void l() {
    }
}
