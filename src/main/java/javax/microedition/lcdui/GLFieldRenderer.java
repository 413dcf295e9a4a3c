/*
 * Draws lines, rectangles, polygons, arcs and circles with libGDX's ImmediateModeRenderer10 on
 * GL10. The constructor builds a table of unit-circle points once, and the arc and circle methods
 * scale and move that table instead of calling trigonometry on each draw. setColor stores an RGBA
 * colour that the line, rectangle, polygon and arc methods give to every vertex. The circle
 * methods take their own integer colour components and use full alpha. Each draw call turns on
 * blending and sends its shape as its own begin/end batch.
 */
package javax.microedition.lcdui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;

public class GLFieldRenderer
{
  private static final int CIRCLE_VERTICES = 36;
  
  private Graphics g;
  private static final int ANGLESTEP = 10;
  private ImmediateModeRenderer10 renderer;
  /**
   * Holds 36 points at 10-degree steps (0 to 350) plus a copy of the 0-degree point, so 37 x/y
   * pairs or 74 floats.
   */
  private float[] circleVerts = new float[(CIRCLE_VERTICES + 1) * 2]; 
  private float red;
  private float green;
  private float blue;
  private float alpha;
  
  public GLFieldRenderer(Graphics g){
    this.g = g;
    renderer = new ImmediateModeRenderer10();
    
    float angle = 0;
    float anglesIncrement = ANGLESTEP;
    
    
    // j advances by two per point, so point k sits at indices 2k and 2k+1.
    for(int i=0, j=0;i<CIRCLE_VERTICES;i++, angle += anglesIncrement){
      float x = (float)Math.cos(Math.toRadians(angle));
      float y = (float)Math.sin(Math.toRadians(angle));
      
      circleVerts[j++] = x;
      circleVerts[j++] = y;
    }
    
    // close the circle by repeating the first vertex at the end
    circleVerts[circleVerts.length - 2] = circleVerts[0];
    circleVerts[circleVerts.length - 1] = circleVerts[1];
  }
  
  
  /**
   * Angles are in degrees and are cut down to a multiple of ANGLESTEP, so 45 acts as 40. The
   * radius comes from width alone and height only moves the centre. Table indices stay in range
   * only while 0 <= fromAngle and toAngle <= 360.
   */
  public void fillArc(float x, float y, float width, float height, int fromAngle, int toAngle){
    Gdx.gl.glEnable(GL10.GL_BLEND);
    
    renderer.begin(GL10.GL_TRIANGLE_FAN);
    
    float centreX = x + width / 2;
    float centreY = y + height / 2;
    float radius = width / 2;
    
    // circleVerts holds interleaved x/y pairs, so the index is twice the step number
    int j = fromAngle / ANGLESTEP * 2;
    
    renderer.color(red, green, blue, alpha);
    // The centre is the fan pivot, so each pair of rim points closes a pie slice.
    renderer.vertex(centreX, centreY, 0);
    // For 0 to 90 the loop runs steps 0 to 8, with j going from 0 to 16, and reaches the rim
    // points from 0 to 90 degrees. At toAngle 360 the last j+3 is 73, which is the closing copy of
    // the 0-degree point.
    for(int i=fromAngle/ANGLESTEP;i<toAngle/ANGLESTEP;i++){
      
      renderer.color(red, green, blue, alpha);
      renderer.vertex(centreX + (circleVerts[j] * radius), centreY + (circleVerts[j + 1] * radius), 0);
      
      renderer.color(red, green, blue, alpha);
      renderer.vertex(centreX + (circleVerts[j + 2] * radius), centreY + (circleVerts[j + 3] * radius), 0);
      
      j+=2;
    }
    
    renderer.end();
  }


  public void setColor(float red, float green, float blue, float alpha){
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }


  public void drawArc(float x, float y, float width, float height, int fromAngle, int toAngle){
    Gdx.gl.glEnable(GL10.GL_BLEND);

    // A line loop that starts at the centre joins the last rim point back to the centre, so the
    // outline is a pie shape rather than an open arc.
    renderer.begin(GL10.GL_LINE_LOOP);

    float centreX = x + width / 2;
    float centreY = y + height / 2;
    float radius = width / 2;

    // circleVerts holds interleaved x/y pairs, so the index is twice the step number
    int j = fromAngle / ANGLESTEP * 2;

    renderer.color(red, green, blue, alpha);
    renderer.vertex(centreX, centreY, 0);
    for(int i=fromAngle/ANGLESTEP;i<toAngle/ANGLESTEP;i++){

      renderer.color(red, green, blue, alpha);
      renderer.vertex(centreX + (circleVerts[j] * radius), centreY + (circleVerts[j + 1] * radius), 0);

      renderer.color(red, green, blue, alpha);
      renderer.vertex(centreX + (circleVerts[j + 2] * radius), centreY + (circleVerts[j + 3] * radius), 0);

      j+=2;
    }

    renderer.end();
  }
  
  
  public void drawLine1(float x1, float y1, float x2, float y2){
    Gdx.gl.glEnable(GL10.GL_BLEND);
    
    renderer.begin(GL10.GL_LINES);


    // glLineWidth sets global GL state. Later drawLine and drawRect calls also draw 30 wide until
    // something resets it.
    Gdx.gl.glLineWidth(30 * 1f);
    
    renderer.color(red, green, blue, alpha);
    renderer.vertex(x1, y1, 0);
    renderer.color(red, green, blue, alpha);
    renderer.vertex(x2, y2, 0);
    renderer.end();
  }
  
  public void drawLine(float x1, float y1, float x2, float y2){
    Gdx.gl.glEnable(GL10.GL_BLEND);
    
    renderer.begin(GL10.GL_LINES);
    
    renderer.color(red, green, blue, alpha);
    renderer.vertex(x1, y1, 0);
    renderer.color(red, green, blue, alpha);
    renderer.vertex(x2, y2, 0);
    renderer.end();
  }
  
  /**
   * Four corners in a fan make two triangles that cover the rectangle.
   */
  public void fillRect(float x, float y, float width, float height){
    Gdx.gl.glEnable(GL10.GL_BLEND);
    
    renderer.begin(GL10.GL_TRIANGLE_FAN);
    
    renderer.color(red, green, blue, alpha);
    renderer.vertex(x,y, 0);
    
    renderer.color(red, green, blue, alpha);
    renderer.vertex(x + width,y, 0);
    
    renderer.color(red, green, blue, alpha);
    renderer.vertex(x + width,y + height, 0);
    
    renderer.color(red, green, blue, alpha);
    renderer.vertex(x ,y + height, 0);
    
    renderer.end();
  }
  
  
  public void fillPolygon(float[] xPoints, float[] yPoints){
    Gdx.gl.glEnable(GL10.GL_BLEND);
    
    renderer.begin(GL10.GL_TRIANGLE_FAN);
    
    // The count comes from yPoints, so xPoints needs at least as many entries. A fan pivots on the
    // first point, so it covers the shape exactly only for convex polygons.
    for(int i=0;i<yPoints.length;i++){
      renderer.color(red, green, blue, alpha);
      renderer.vertex(xPoints[i], yPoints[i], 0);
    }
    
    renderer.end();
  }
  
  
  /**
   * Each side is drawn as its own batch. The sides do not form a connected loop.
   */
  public void drawRect(float x, float y, float width, float height){
    drawLine(x, y, x + width, y);
    drawLine(x + width, y, x + width, y + height);
    drawLine(x, y + height, x + width, y + height);
    drawLine(x, y, x, y + height);
  }
  
  
  /**
   * x and y give the centre, not the top-left corner as in fillArc. The components run from 0 to
   * 255, so 255 gives 1.0 and 128 gives about 0.502. The stored setColor values are hidden by
   * these locals.
   */
  public void fillCircle(float x, float y, float radius, int colour, int colour2, int colour3){
    Gdx.gl.glEnable(GL10.GL_BLEND);
    
    renderer.begin(GL10.GL_TRIANGLE_FAN);
    
    float red = colour / 255f;
    float green = colour2 / 255f;
    float blue = colour3 / 255f;
    
    
    
    int j = 0;
    // 35 passes leave j at 70, which is the 350-degree point. The two calls after the loop join it
    // back to the 0-degree point. With no centre vertex, the fan pivots on the 0-degree rim point,
    // which still fills the circle because it is convex.
    for(int i=0;i<CIRCLE_VERTICES-1;i++){

      renderer.color(red, green, blue, 1);
      renderer.vertex(x + (circleVerts[j] * radius), y + (circleVerts[j + 1] * radius), 0);
      renderer.color(red, green, blue, 1);
      renderer.vertex(x + (circleVerts[j + 2] * radius), y + (circleVerts[j + 3] * radius), 0);
      j+=2;
    }
    
    renderer.color(red, green, blue, 1);
    renderer.vertex(x + (circleVerts[j] * radius), y + (circleVerts[j + 1] * radius), 0);
    renderer.color(red, green, blue, 1);
    renderer.vertex(x + (circleVerts[0] * radius), y + (circleVerts[1] * radius), 0);
    
    
    renderer.end();
  }
  
  
  
  public void drawCircle(float x, float y, float radius, int colour, int colour2, int colour3){
    Gdx.gl.glEnable(GL10.GL_BLEND);
    
    // The line loop joins the last vertex back to the first, and the doubled points along the rim
    // do not change the outline.
    renderer.begin(GL10.GL_LINE_LOOP);
    
    float red = colour / 255f;
    float green = colour2 / 255f;
    float blue = colour3 / 255f;
    
    
    
    int j = 0;
    for(int i=0;i<CIRCLE_VERTICES-1;i++){

      renderer.color(red, green, blue, 1);
      renderer.vertex(x + (circleVerts[j] * radius), y + (circleVerts[j + 1] * radius), 0);
      renderer.color(red, green, blue, 1);
      renderer.vertex(x + (circleVerts[j + 2] * radius), y + (circleVerts[j + 3] * radius), 0);
      j+=2;
    }
    
    renderer.color(red, green, blue, 1);
    renderer.vertex(x + (circleVerts[j] * radius), y + (circleVerts[j + 1] * radius), 0);
    renderer.color(red, green, blue, 1);
    renderer.vertex(x + (circleVerts[0] * radius), y + (circleVerts[1] * radius), 0);
    
    
    renderer.end();
  }
}
