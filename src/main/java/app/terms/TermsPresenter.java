package app.terms;

import app.engine.ArcEngine;
import app.storage.AppPreferences;

import base.BasePresenter;

import onboarding.OnboardingPresenter;

/**
 * Presenter of the terms page: accepting the terms moves the onboarding on.
 */
public final class TermsPresenter extends BasePresenter<OnboardingPresenter, TermsFragment> {

    public TermsPresenter(OnboardingPresenter parentPresenter, ArcEngine arcEngine, AppPreferences appPrefHelper) {
        super(arcEngine, appPrefHelper, parentPresenter, parentPresenter.getResourceManager());
    }

    public void onNextClicked() {
        getParentPresenter().next();
    }
}
