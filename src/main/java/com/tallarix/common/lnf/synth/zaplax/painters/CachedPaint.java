package com.tallarix.common.lnf.synth.zaplax.painters;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 *
 * Simple helper class to abstract out caching for UI elements in the Synth LnF
 */
public class CachedPaint
{
  /** Hard reference to the image being drawn */
  private BufferedImage hardRef;
  /** Hard reference to the graphics component of the image. Maintained until caching occurrs, which signals we are done with this graphics context. */
  private Graphics2D hardRefGraphics;
  /** Correlating property map */
  private Map<String, Object> cachedProps;
  /** Weak reference to the last cached image */
  private WeakReference<BufferedImage> cached;

  /**
   *
   * Attempt to get the cached image.
   */
  private BufferedImage getCached()
  {
    if (cached == null) {
      return null;
    }
    // The image is only weakly held once committed, so this can turn null after any garbage
    // collection and callers must repaint.
    return cached.get();
  }

  /**
   *
   * Paints the cached image if the properties are current, otherwise return false to denote the cache is invalid
   *
   * @param newProps  New property map for verification
   * @param g2  The graphics context to paint onto
   * @param x The x value of the top left corner
   * @param y The y value of the top left corner
   *
   * @return  True if the cached image was drawn onto the given context
   */
  public boolean paintIfValid(final Map<String, Object> newProps, final Graphics2D g2, final int x, final int y)
  {
    final BufferedImage cached = getCached();
    if (cached == null) {
      return false;
    }

    // The image and props are set together on commit, so a missing props map means nothing was
    // ever committed.
    if (cachedProps == null) {
      return false;
    }

    // A null newProps skips the comparison and accepts whatever image is cached.
    if (newProps != null && !newProps.entrySet().equals(cachedProps.entrySet())) {
      return false;
    }

    paint(g2, x, y, cached);
    return true;
  }

  /**
   *
   * Creates an image compatible with the given graphics profile using ARGB values on the width and height arguments
   */
  private BufferedImage createCompatibleARGB(final GraphicsConfiguration gc, final int w, final int h)
  {
    if (gc != null) {
      return gc.createCompatibleImage(w, h, Transparency.TRANSLUCENT);
    }
    else {
      // Without a configuration a plain ARGB BufferedImage is made.
      return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    }
  }

  /**
   *
   * Setup the painting context based on the calculated region/component/parameters.
   */
  public Graphics2D getGraphics(final GraphicsConfiguration gc, final int w, final int h)
  {
    // Held strongly until commitAndPaint so the image cannot be collected while the caller is
    // still drawing into it.
    hardRef = createCompatibleARGB(gc, w, h);

    // Now clear the image.
    final Graphics2D gOff = hardRef.createGraphics();
    // Clear mode sets every pixel to fully transparent; the old composite is restored so the
    // caller draws with its usual blending.
    final Composite oldC = gOff.getComposite();
    gOff.setComposite(AlphaComposite.Clear);
    gOff.fillRect(0, 0, w, h);
    gOff.setComposite(oldC);

    gOff.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    gOff.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
    gOff.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
    gOff.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);
    gOff.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
    gOff.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);

    this.hardRefGraphics = gOff;

    return gOff;
  }

  /**
   *
   * This is called after a call to getGraphics if the caching is valid. Use the return value to determine if the caller should paint directly (otherwise, the caller should proceed normally)
   *
   */
  public boolean commitAndPaint(final Map<String, Object> props, final Graphics2D g2, final int x, final int y)
  {
    // Without a pending image from getGraphics there is nothing to commit, so this falls back to
    // the existing cache.
    if (hardRefGraphics == null || hardRef == null) {
      return paintIfValid(props, g2, x, y);
    }

    // The context is disposed before the image is cached; drawing into it after this call is not
    // supported.
    hardRefGraphics.dispose();  // out with the old

    cachedProps = props;  // in with the new

    // A local hard reference keeps the image alive through the paint below even though the field
    // is cleared.
    final BufferedImage cachedImage = hardRef;
    cached = new WeakReference<>(cachedImage);

    hardRefGraphics = null;
    hardRef = null;

    paint(g2, x, y, cachedImage);

    return true;
  }

  /**
   *
   * Paint the image, but keep the previous configuration as well, in the event it gets changed (specifically composite)
   */
  private void paint(final Graphics2D g2, final int x, final int y, final BufferedImage cached)
  {
    final Composite old = g2.getComposite();
    // SrcOver is forced so a Clear or other composite left on the target cannot erase what lies
    // under the image.
    g2.setComposite(AlphaComposite.SrcOver);
    g2.drawImage(cached, x, y, null);

    g2.setComposite(old);
  }

}
