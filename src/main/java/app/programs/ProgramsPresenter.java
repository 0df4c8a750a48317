package app.programs;

import app.engine.ArcEngine;
import app.resources.ResourceManager;
import app.storage.AppPreferences;

import com.dornevia.arc.data.model.Program;

import logging.Logger;
import mvp.BasePresenter;
import mvp.MvpView;

/**
 * Presenter of the program list fragment: a chosen program is sent to the hearing aids through
 * the engine, its id being the command code.
 */
public class ProgramsPresenter extends BasePresenter<MvpView> implements ArcEngine.CommandListener {
    private static final String TAG = ProgramsPresenter.class.getSimpleName();

    public ProgramsPresenter(ArcEngine arcEngine, AppPreferences prefHelper, ResourceManager resourceManager) {
        super(arcEngine, prefHelper, resourceManager);
    }

    public void selectProgram(Program program) {
        getArcEngine().executeCommand(program.getProgramId(), this);
    }

    @Override
    public void onCommandSuccess() {
        Logger.log(TAG, "Command executed successfully");
    }

    @Override
    public void onCommandError(Exception ex) {
        Logger.log(TAG, "Error executing command !!!");
    }

    @Override
    public void onAudioFocusGained() {
    }

    @Override
    public void onAudioFocusLost() {
    }
}
