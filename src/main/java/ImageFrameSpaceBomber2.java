/*
 * Frame that packs itself first, since createImage needs a native peer, then makes an 800 by 600
 * image.
 */
import java.awt.Frame;
import java.awt.Image;

class ImageFrameSpaceBomber2 extends Frame {

private static final long serialVersionUID = -6429567907409079149L;


	public ImageFrameSpaceBomber2() {
		pack();
		img=createImage(800,600);
	}

	Image img;

}
