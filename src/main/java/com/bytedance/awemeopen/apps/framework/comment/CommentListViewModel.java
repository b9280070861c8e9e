/*
 * Bottom-sheet view model holding the comment list state: writers post to mutableComments, and
 * observers read comments, which is the same object seen through the read-only LiveData type.
 */
package com.bytedance.awemeopen.apps.framework.comment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog.AosBottomSheetViewModel;
import com.bytedance.awemeopen.CommentListState;

public final class CommentListViewModel extends AosBottomSheetViewModel {

    public static final class Companion {
    }

    public static final CommentListViewModel.Companion Companion = new CommentListViewModel.Companion();

    public MutableLiveData<CommentListState> mutableComments = new MutableLiveData<>();
    public LiveData<CommentListState> comments = mutableComments;
}
