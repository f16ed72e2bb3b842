/*
 * Eagerly created single shared instance handed out by getInstance; it holds no state.
 */
package unnamed;

public class ConfigSingleton {
	private static ConfigSingleton instance=new ConfigSingleton();
	
	private ConfigSingleton(){
	}
	
	public static ConfigSingleton getInstance(){
		return instance;
	}

}
