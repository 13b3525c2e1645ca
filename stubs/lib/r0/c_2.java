// Stand-in for the image loader's transition type (outside code); nothing animates here.
package r0;

public interface c_2 {
}
