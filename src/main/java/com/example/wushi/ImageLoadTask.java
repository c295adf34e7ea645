/*
 * Runs on the thread initThread starts, loads the three dialog textures in turn, and only then
 * sets imagesLoaded, which detectCacheLoad polls.
 */
package com.example.wushi;

final class ImageLoadTask implements Runnable {
    final ExitDialog dialog;

    ImageLoadTask(ExitDialog exitDialog){
        this.dialog = exitDialog;
    }

    @Override
    public final void run()
    {
        ExitDialog.loadTexture(dialog.textureManager, "exit.png");
        ExitDialog.loadTexture(dialog.textureManager, "leave.png");
        ExitDialog.loadTexture(dialog.textureManager, "back.png");
        dialog.imagesLoaded = true;
    }
}
