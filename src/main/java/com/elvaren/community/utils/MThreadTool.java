package com.elvaren.community.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool for short background jobs (permission checks, file work).
 */
public class MThreadTool {

    public static final ExecutorService executorService = Executors.newCachedThreadPool();
}
