/*
 * Hosts a SelectZoneFragment that picks zones or a zone group, configured by intent extras, and
 * returns the choice to the caller as an activity result. The fragment reads those settings
 * through the SelectZoneListener methods here and reports changes through selectChanged. The back
 * key, the toolbar close icon and a single-select change all go through onBackPressed. That method
 * builds the result from the fragment before finishing, so the fragment reference must be set at
 * that point.
 */
package net.quasanor.prometheus_mobile.ui.select_zone;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.List;
import java.util.Set;

import net.quasanor.prometheus.core_feature_zone.domain.entity.Group;
import net.quasanor.prometheus_mobile.R;

public class SelectZoneActivity extends AppCompatActivity implements SelectZoneFragment.SelectZoneListener {
    private boolean multiSelect = true;
    public static final String SELECTED_NAMES = "names";
    public static final String SELECTED_IDS = "ids";
    public static final String MULTISELECT = "mlt";
    public static final String SHOW_ONLY_GROUP = "only_gr";

    private Toolbar toolbar;
    private SelectZoneFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_zone);
        findViews();
        init();
        fragment = (SelectZoneFragment)getSupportFragmentManager().findFragmentById(R.id.select_fragment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Looked up again because onStop clears it and onBackPressed dereferences it.
        fragment = (SelectZoneFragment)getSupportFragmentManager().findFragmentById(R.id.select_fragment);
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragment = null;
    }

    private void findViews() {
        toolbar = findViewById(net.quasanor.xgps_mobile.R.id.toolbar);
    }

    private void init() {
        setSupportActionBar(toolbar);
        // Title depends on the same group-only extra, defaulting to zone selection.
        if (getIntent().getBooleanExtra(SHOW_ONLY_GROUP, false)){
            getSupportActionBar().setTitle(R.string.analytic_select_zone_group);
        }else{
            getSupportActionBar().setTitle(R.string.analytic_select_zone);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
    }


    @Override
    public boolean isMultiSelected() {
        // A missing extra means multi-select.
        return getIntent().getBooleanExtra(MULTISELECT, true);
    }

    @Override
    public boolean getShowOnlyGroup(){
        return getIntent().getBooleanExtra(SHOW_ONLY_GROUP, false);
    }

    @Override
    public long[] getSelected(){
        // Null when the caller passed no ids.
        return getIntent().getLongArrayExtra(SELECTED_IDS);
    }

    @Override
    public void selectChanged(long itemId, boolean state){
        // In single-select mode any change, selecting or deselecting, ends the screen with the
        // current selection.
        if(!isMultiSelected()){
            onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routing the close icon through onBackPressed ensures the result is set before finishing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        if (getIntent().getBooleanExtra(SHOW_ONLY_GROUP, false)){
            Group source = fragment.getGroup();
            if (source != null){
                // Group mode stores a single long and String under the same keys that list mode
                // fills with arrays, so the caller must read them according to the mode it
                // requested.
                bundle.putLong(SELECTED_IDS, source.getGroupId());
                bundle.putString(SELECTED_NAMES, source.getName());
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
            }
            else{
                // No group chosen: an empty intent is returned with RESULT_CANCELED.
                setResult(RESULT_CANCELED, data);
            }
        }else {
            List<String> source = fragment.getNames();
            bundle.putStringArray(SELECTED_NAMES, source.toArray(new String[source.size()]));
            Set<Long> ids = fragment.getIds();
            // Id order comes from the set's iteration order, separate from the names list.
            bundle.putLongArray(SELECTED_IDS, toPrimitive(ids.toArray(new Long[ids.size()])));
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
        }
        // The result is set before super finishes the activity, since a result set after finishing
        // would not reach the caller.
        super.onBackPressed();
    }

    /**
     * Unboxes each element: null gives null, an empty array gives an empty array, and {3L, 7L}
     * gives [3, 7]; a null element throws NullPointerException when unboxed.
     */
    public static long[] toPrimitive(Long[] array) {
        if (array == null) {
            return null;
        }
        else if (array.length == 0) {
            return new long[0];
        }
        final long[] result = new long[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }
}
