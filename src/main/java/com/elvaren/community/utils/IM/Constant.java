package com.elvaren.community.utils.IM;

import com.elvaren.community.base.C;

public class Constant {

    /**
     * Folder for pictures the chat makes itself (video first frames).
     */
    public static final String PICTURE_DIR = C.filePath + "picture/";
}
