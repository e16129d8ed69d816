/*
 * Base class for the app's activities: when the registration manager reports that GCM registration
 * is needed, none is in progress and Play Services is available, onCreate starts registration, and
 * setContentView also injects the annotated views. The registration observable runs on an IO
 * thread and reports on the main thread to a subscriber kept in a composite subscription, which
 * onDestroy unsubscribes. The registration-active flag is cleared on completion or error, and only
 * a fully successful response marks GCM as registered.
 */
package com.norbenex.mobile.recruitment.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.norbenex.mobile.recruitment.gcm.GcmRegistrationManager;
import com.norbenex.mobile.recruitment.models.RegisterGcmResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Created in the constructor so it exists before onCreate; it holds the registration
	 * subscriber so onDestroy can cancel it.
	 */
	private CompositeSubscription mCompositeSubscription;

	public BaseActivity() {
		mCompositeSubscription = new CompositeSubscription();
	}

	/**
	 * Ensures {@link ButterKnife#inject(android.app.Activity)} is called on all
	 * subclass activities.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection runs after the layout is inflated, so subclasses get their injected fields
		// filled just by calling setContentView.
		ButterKnife.inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    if (GcmRegistrationManager.getInstance().registrationNeeded(this)) {
      if (!GcmRegistrationManager.getInstance().isRegistrationActive()) {
        if (checkPlayServices()) {
          Subscriber<RegisterGcmResponse> subs = new Subscriber<RegisterGcmResponse>() {
            @Override
            public void onCompleted() {
              Timber.i("GCM registered successfully");
              GcmRegistrationManager.getInstance().setRegistrationActive(false);
            }

            @Override
            public void onError(Throwable e) {
              Timber.e(e, "GCM registration error");
              GcmRegistrationManager.getInstance().setRegistrationActive(false);
            }

            @Override
            public void onNext(RegisterGcmResponse registerGcmResponse) {
              // Both the numeric status and the status text must equal the success constants; any
              // other response leaves the registered flag untouched.
              if (registerGcmResponse.getStatus() == RegisterGcmResponse.SUCCESS_STATUS && registerGcmResponse.getStatusText().equals(RegisterGcmResponse.SUCCESS_STATUS_TEXT)) {
                GcmRegistrationManager.getInstance().setGcmRegistered(BaseActivity.this, true);
              }
            }
          };

          mCompositeSubscription.add(subs);

          // Registration runs on an IO thread, while the callbacks above, including the flag
          // writes, run on the main thread.
          GcmRegistrationManager.getInstance().registeredGcm(this)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(subs);
        } else {
          Timber.d("Unable to register for GCM, no play services available");
        }
      }
    }
	}

  /**
	 * Check the device to make sure it has the Google Play Services APK.
	 */
	private boolean checkPlayServices() {
		// Any result other than SUCCESS, such as Play Services being missing or out of date,
		// counts as unavailable.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			return false;
		} else {
			return true;
		}
	}

  @Override
  protected void onDestroy() {
    mCompositeSubscription.unsubscribe();
    super.onDestroy();
  }
}
