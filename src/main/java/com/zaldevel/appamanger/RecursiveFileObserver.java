/*
 * Watches a directory tree through one FileObserver per directory, found by a stack-based walk
 * from the root when watching starts. Each child turns the relative name of an event into a full
 * path and passes it to this class's onEvent. That onEvent throws, so a subclass must override it
 * to use the events. The root itself is watched by its own child observer, not by this base
 * observer.
 */
package com.zaldevel.appamanger;

import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import unnamed.StringBuilders;

/**
 * 递归监控某个目录，是否创建或删除文件或子目录
 */
public class RecursiveFileObserver extends FileObserver {

    private List<SubFileObserver> subObservers;

    private String rootPath;

    private int eventMask;

    /**
     *
     * @param path  root directory to watch
     * @param mask  int. File operations to listen to
     */
    protected RecursiveFileObserver(String path, int mask) {
        super(path, mask);
        this.rootPath = path;
        this.eventMask = mask;
    }

    @Override
    public void startWatching() {
        // Calling this while already watching does nothing. Directories created after the walk get
        // no observer, and an exception is logged and ends the setup where it happened.
        try {
            if (subObservers != null) {
                return;
            }
            subObservers = new ArrayList<>();
            Stack<String> stack = new Stack<>();
            stack.push(rootPath);
            while (!stack.empty()) {
                String parent = stack.pop();
                SubFileObserver observer = new SubFileObserver(parent, this.eventMask);
                subObservers.add(observer);
                File path = new File(parent);
                // listFiles returns null for unreadable or non-directory paths; the observer added
                // above is kept for them.
                File[] files = path.listFiles();
                if (null == files) {
                    continue;
                }
                for (File file : files) {
                    if (file.isDirectory() && !file.getName().equals(".") && !file.getName().equals("..")) {
                        stack.push(file.getPath());
                    }
                }
            }
            for (int i = 0; i < subObservers.size(); i++) {
                subObservers.get(i).startWatching();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(int event, String path) {
        throw new NullPointerException();
    }

    @Override
    public void stopWatching() {
        // Clearing and nulling the list lets a later startWatching walk the tree again.
        if (subObservers == null) {
            return;
        }
        for (int i = 0; i < subObservers.size(); i++) {
            subObservers.get(i).stopWatching();
        }
        subObservers.clear();
        subObservers = null;
    }

    private class SubFileObserver extends FileObserver {

        private String path;

        SubFileObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String path) {
            String newPath = StringBuilders.concat(this.path, "/", path);
            RecursiveFileObserver.this.onEvent(event, newPath);
        }
    }
}
