/*
 * Hosts a ProfileFragment under a header bar and reports back presses to analytics. onCreate
 * injects dependencies and inflates the binding. onPostCreate runs after it: it sets up the
 * header, builds the fragment with isEmailFirstTimeOpen set to false, picks the title by whether
 * the launching intent carries a fromScreen extra, and places the fragment in fragment_container
 * under the tag ProfileActivity. Activity results are passed on to the fragment held in the field.
 */
package ralrevik.application.ui.user.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseActivity;
import bindings.ProfileBinding;
import injection.InjectionHelper;
import listeners.ButtonClickListener;
import helpers.ActivityHelper;
import app.profile3.ProfileFragment;

import java.util.HashMap;

import ralrevik.application.R;
import ralrevik.application.data.managers.AnalyticsTracker;
import ralrevik.application.data.models.RalreVikEvent;
import ralrevik.application.data.remote.apimanager.AnalyticsProvider;

public class ProfileActivity extends BaseActivity implements ButtonClickListener {

    public ProfileFragment fragment = null;
    public ProfileBinding binding;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InjectionHelper.inject(this);
        // binding must be assigned here because onPostCreate, which runs afterwards, reads its
        // header views.
        binding = DataBindingUtil.setContentView(this, 2131558460);
    }

    @Override public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        binding.header.backButton.setVisibility(View.VISIBLE);
        binding.header.closeButton.setVisibility(View.GONE);
        binding.header.setListener(this);

        // Only the presence of fromScreen matters, not its value; both branches build the same
        // fragment and differ only in the title text.
        if (getIntent() != null && getIntent().hasExtra("fromScreen")){
            Bundle args = new Bundle();
            args.putBoolean("isEmailFirstTimeOpen", false);
            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.setArguments(args);
            fragment = profileFragment;
            binding.header.titleText.setText(getText(2131953286));
        } else {
            Bundle args = new Bundle();
            args.putBoolean("isEmailFirstTimeOpen", false);
            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.setArguments(args);
            fragment = profileFragment;
            binding.header.titleText.setText(getText(2131953710));
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
        transaction.e(R.id.fragment_container, fragment, "ProfileActivity");
        transaction.g();
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The instanceof check is also false for null, so a result reaching this activity before
        // onPostCreate has created the fragment is not passed on.
        if (fragment instanceof ProfileFragment){
            ((ProfileFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Logs a profile-back event with a fixed action property, then clears the back stack
        // through ActivityHelper before the normal back handling.
        HashMap<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("action", "action");
        AnalyticsTracker.pushEvent(new RalreVikEvent(AnalyticsProvider.CleverTapAnalytics.getValue(), "profile-back", eventProperties));
        ActivityHelper.clearBackStack(this);
        super.onBackPressed();
    }

    @Override
    public void onButtonClick(View view) {
        switch(view.getId()) {
            case R.id.backButton:
                // This calls the superclass handler directly, so the header back button skips the
                // analytics event and the back-stack clearing done in onBackPressed.
                super.onBackPressed();
                break;
        }
    }
}
