// Stand-in for com.sangcomz.fishbun.adapter.image.impl.GlideAdapter (library not served by the
// registry).
package com.sangcomz.fishbun.adapter.image.impl;

/**
 * Chooses Glide to draw the thumbnails of FishBun's album grid. The system image picker that the
 * stand-in opens draws its own thumbnails, so this has nothing to do.
 */
public class GlideAdapter {
}
