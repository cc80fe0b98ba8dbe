/*
 * Event type with a single no-argument constructor and no state.
 */
package torrelor.http;

public class cybServerItemEvent {
    
    public cybServerItemEvent(){
        
    }
    
    
}
