package cn.egame.terminal.paysdk;

/** Stand-in for the egame billing SDK's exit listener: told which button of the exit dialog was chosen. */
public interface EgameExitListener {

	void exit();

	void cancel();
}
