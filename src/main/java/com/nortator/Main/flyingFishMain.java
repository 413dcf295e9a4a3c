/*
 * Runs the libGDX app. create builds two CatStage layers, root for the play field and HUD above
 * it, and their touch handlers convert screen points and pass them to flyingFishGame. Input goes
 * through a multiplexer of the registered stages plus a gesture detector. Each render call draws
 * both stages, runs game logic and game drawing on the root batch, draws the HUD layer with an
 * optional loading bar, then sleeps to cap the frame rate. The constructor must run before
 * flyingFishGame finishes loading, since that reads instance.data.
 */
package com.nortator.Main;

import cat.platform.android.CatStage;
import cat.platform.android.MultiInputProcessor;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.nortator.Storage.AndroidData;

import framework.Global;
import framework.Sys;

import javax.microedition.lcdui.Graphics;

public class flyingFishMain implements ApplicationListener, InputProcessor {
	/**
	 * Set by the constructor; flyingFishGame reaches data through it.
	 */
	public static flyingFishMain instance;
	/**
	 * When true, render prints the libGDX frame rate at most once every 10 seconds.
	 */
	public static boolean LOG_FPS = false;
	/**
	 * Holds root and HUD once create registers them; it is the first processor in the multiplexer.
	 */
	private MultiInputProcessor multiInputProcessor = new MultiInputProcessor();
	public CatStage HUD;
	public OrthographicCamera HUDcamera;
	public CatStage root;
	public OrthographicCamera camera;
	public AndroidData data;
	public flyingFishGame game;
	GestureController controller;
	GestureDetector gestureDetector;

	public flyingFishMain(AndroidData data) {
		instance = this;
		this.data = data;
	}

	@Override
	public void create() {
		// One scratch vector shared by every touch handler below, so each conversion overwrites it
		// and its value only holds within one call.
		final Vector2 v2 = new Vector2();
		Global.setDevSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Sets the frame cap from Sys.LIMIT_FPS_COUNT; a value of 0 turns off the sleep in render.
		setFps(Sys.LIMIT_FPS_COUNT);
		// Catches the Android back key so keyUp can handle it rather than the system.
		Gdx.input.setCatchBackKey(true);

		root = new CatStage(Global.scrWidth, Global.scrHeight, true,
				new Graphics()) {
			@Override
			public final boolean touchDown(int x, int y, int pointer, int button) {
				// Updates the camera first so screenToStageCoordinates uses current matrices; y is
				// then mirrored as scrHeight minus stage y, e.g. stage y 100 on an 800-high screen
				// reaches the game as 700.
				camera.update();
				screenToStageCoordinates(v2.set(x, y));
				game.pointerPressed(v2.x, Global.scrHeight - v2.y, pointer);
				// Returns false, reporting the event as not handled.
				return false;
			}

			@Override
			public final boolean touchDragged(int x, int y, int pointer) {
				camera.update();
				screenToStageCoordinates(v2.set(x, y));
				game.pointerDragged(v2.x, Global.scrHeight - v2.y, pointer);
				return false;
			}

			@Override
			public final boolean touchUp(int x, int y, int pointer, int button) {
				camera.update();
				screenToStageCoordinates(v2.set(x, y));
				game.pointerReleased(v2.x, Global.scrHeight - v2.y, pointer);
				return false;
			}

			// Forwards key events to the outer class first, where keyUp handles BACK, then lets
			// the stage process them.
			public boolean keyDown(int keycode) {
				flyingFishMain.this.keyDown(keycode);
				return super.keyDown(keycode);
			}

			public boolean keyTyped(char character) {
				flyingFishMain.this.keyTyped(character);
				return super.keyTyped(character);
			}

			public boolean keyUp(int keycode) {
				flyingFishMain.this.keyUp(keycode);
				return super.keyUp(keycode);
			}
		};
		// Kept so the root touch handlers can update this camera before converting points.
		camera = root.getCamera();

		registerInputProcessor(root);
		HUD = new CatStage(Global.scrWidth, Global.scrHeight, true,
				new Graphics()) {
			// Same conversion as root but with the HUD camera, passing points to the game's HUD
			// handlers.
			public final boolean touchDown(int x, int y, int pointer, int button) {
				HUD.getCamera().update();
				screenToStageCoordinates(v2.set(x, y));
				game.HUDPointerPressed(v2.x, Global.scrHeight - v2.y, pointer);
				return false;
			}

			@Override
			public final boolean touchDragged(int x, int y, int pointer) {
				HUD.getCamera().update();
				screenToStageCoordinates(v2.set(x, y));

				game.HUDPointerDragged(v2.x, Global.scrHeight - v2.y, pointer);
				return false;

			}

			@Override
			public final boolean touchUp(int x, int y, int pointer, int button) {
				HUD.getCamera().update();
				screenToStageCoordinates(v2.set(x, y));
				game.HUDPointerReleased(v2.x, Global.scrHeight - v2.y, pointer);
				return false;

			}
		};
		// Centres the HUD camera on half the screen width and height.
		HUD.getCamera().position.x = Global.halfScrW;
		HUD.getCamera().position.y = Global.halfScrH;
		registerInputProcessor(HUD);
		// Created after the stages; the handlers above look up game only when an event arrives,
		// which can happen only after setInputProcessor below.
		game = new flyingFishGame();
		controller = new GestureController();
		gestureDetector = new GestureDetector(controller);
		// The multiplexer offers each event to the stage processor first and to the gesture
		// detector only if that returns false; every GestureController callback returns false and
		// does nothing.
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(multiInputProcessor);
		multiplexer.addProcessor(gestureDetector);

		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * Used by create for both stages; unregisterInputProcessor removes one again.
	 */
	public void registerInputProcessor(InputProcessor inputProcessor) {
		multiInputProcessor.registerInputProcessor(inputProcessor);
	}

	public void unregisterInputProcessor(InputProcessor inputProcessor) {
		multiInputProcessor.unregisterInputProcessor(inputProcessor);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	private int fps = 60;
	/**
	 * Milliseconds per frame; starts at 1000 / 60 = 16 through integer division.
	 */
	private int dur = 1000 / fps;

	public void setFps(int fps) {
		this.fps = fps;
		// Zero fps gives zero duration so there is no division by zero; e.g. 30 gives 33 ms.
		this.dur = fps == 0 ? 0 : (1000 / fps);
	}

	/**
	 * Runs one game logic step, then the game's drawing between begin and end on the given batch
	 * with blending on.
	 */
	public void render(Graphics g) {
		game.logic();
		g.begin();
		g.enableBlending();
		game.render(g);
		g.end();
	}

	public void renderHUD(Graphics g) {
		g.begin();
		g.enableBlending();
		game.renderHUD(g);
		// Loading_time of zero hides the loading bar; any other value draws it over the HUD.
		if (Global.Loading_time != 0) {
			drawLoad(g);
		}
		g.end();
	}

	/**
	 * Draws load[1] centred, load[2] at a fixed y of 350, then load[0] over load[1] clipped by
	 * Loading_time; the x of all three is taken from load[1]'s width.
	 */
	public void drawLoad(Graphics g) {

		g.drawImage(Global.load[1],
				(Global.scrWidth - Global.load[1].getWidth()) / 2,
				(Global.scrHeight - Global.load[1].getHeight()) / 2, 0);

		g.drawImage(Global.load[2],
				(Global.scrWidth - Global.load[1].getWidth()) / 2, 350F, 0);

		// Clip width is Loading_time hundredths of load[1]'s width, e.g. Loading_time 25 on a
		// 400-wide image reveals 100 pixels.
		g.setClip((Global.scrWidth - Global.load[1].getWidth()) / 2,
				(Global.scrHeight - Global.load[1].getHeight()) / 2,
				(int) (Global.load[1].getWidth() / 100F * Global.Loading_time),
				Global.load[1].getHeight());
		g.drawImage(Global.load[0],
				(Global.scrWidth - Global.load[1].getWidth()) / 2,
				(Global.scrHeight - Global.load[1].getHeight()) / 2, 0);
	}

	/**
	 * Time the previous frame ended, after its sleep; zero at start, so the first frame takes the
	 * over-time branch.
	 */
	private long lastTime;
	private long lastFpsTime;

	@Override
	public void render() {
		GL10 gl = Gdx.graphics.getGL10();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_BLEND);
		// Stages draw first, then the game's own drawing on each stage's batch, so game graphics
		// sit over stage actors and HUD graphics over the root layer.
		root.draw();
		HUD.draw();
		render(root.getSpriteBatch());
		renderHUD(HUD.getSpriteBatch());
		// elapsed counts from the end of the last frame's sleep, so it includes time spent outside
		// render; e.g. with dur 16 and 10 ms elapsed it sleeps 6 ms.
		long elapsed = System.currentTimeMillis() - lastTime;
		if (fps > 0) {
			if (elapsed < this.dur) {
				try {
					Thread.sleep(this.dur - elapsed);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// When the frame ran over, only a 1 nanosecond sleep is requested.
				try {
					Thread.sleep(0, 1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		lastTime = System.currentTimeMillis();

		if (LOG_FPS) {
			if (System.currentTimeMillis() - lastFpsTime > 10000) {
				System.out.println("fps=" + Gdx.graphics.getFramesPerSecond());
				lastFpsTime = System.currentTimeMillis();
			}
		}
		gl.glDisable(GL10.GL_BLEND);

	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Reached through root's keyUp override; in GhostBlowsLightData exitGame calls
		// Gdx.app.exit.
		if (keycode == Keys.BACK) {
			data.exitGame();
			instance.data.read_chengjiu();

		}
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * Gesture listener handed to the GestureDetector; each callback returns false without acting.
	 */
	class GestureController implements GestureDetector.GestureListener {
		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			return false;
		}

		@Override
		public boolean longPress(float x, float y) {
			return false;
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			return false;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean zoom(float initialDistance, float distance) {
			return false;
		}

		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2) {
			return false;
		}
	}

}
