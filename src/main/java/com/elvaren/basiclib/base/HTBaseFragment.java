package com.elvaren.basiclib.base;

import com.trello.rxlifecycle4.components.support.RxFragment;

/**
 * androidx Fragment with RxLifecycle, so subclasses can compose bindToLifecycle() into requests.
 */
public abstract class HTBaseFragment extends RxFragment {
}
