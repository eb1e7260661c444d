package com.elvaren.community.provider;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider; all file-sharing behaviour is inherited unchanged.
 */
public class HtProvider extends FileProvider {
}
