package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that plays an overlay animation and then hears onBoostDone().
 */
public abstract class BaseAnimActivity extends AppCompatActivity {

    private BaseOverlay overlay;

    /** Shows the overlay over this screen; its dismissal calls onBoostDone(). */
    public void setOverlay(BaseOverlay overlay) {
        this.overlay = overlay;
        if (overlay != null) overlay.show(this);
    }

    public BaseOverlay getOverlay() {
        return overlay;
    }

    public abstract void onBoostDone();

    @Override
    protected void onDestroy() {
        BaseOverlay current = overlay;
        overlay = null;
        if (current != null && current.isShowing()) current.dismiss();
        super.onDestroy();
    }
}
