/*
 * Puts a render context into one fixed texture-combining state: default combine ops, texture unit
 * 0 bound to handler, stage 0 colour and alpha from SECONDARY, stage 1 from TERTIARY, and
 * LAYER_OVERLAY blend modes. onStart, onStop and onRefresh each apply this identical sequence, so
 * the state after any of them is the same.
 */
package unnamed;

public class RenderStateInit extends ComponentBase {

	@Override
	public void onStart() {
		owner.setCombineOps(CombineOp.DEFAULT, CombineOp.DEFAULT, CombineOp.DEFAULT);

		owner.setTextureUnit(0);

		owner.bindTexture(handler);

		owner.setColorSource(0, BlendMode.SECONDARY);

		owner.setAlphaSource(0, BlendMode.SECONDARY);

		owner.setColorSource(1, BlendMode.TERTIARY);

		owner.setAlphaSource(1, BlendMode.TERTIARY);

		// Blend modes are set last, after both stages have their colour and alpha sources.
		owner.setBlendModes(TextureFormat2.LAYER_OVERLAY, TextureFormat2.LAYER_OVERLAY);

	}

	@Override
	public void onStop() {
		owner.setCombineOps(CombineOp.DEFAULT, CombineOp.DEFAULT, CombineOp.DEFAULT);

		owner.setTextureUnit(0);

		owner.bindTexture(handler);

		owner.setColorSource(0, BlendMode.SECONDARY);

		owner.setAlphaSource(0, BlendMode.SECONDARY);

		owner.setColorSource(1, BlendMode.TERTIARY);

		owner.setAlphaSource(1, BlendMode.TERTIARY);

		owner.setBlendModes(TextureFormat2.LAYER_OVERLAY, TextureFormat2.LAYER_OVERLAY);

	}

	public RenderStateInit(RenderContext context) {

		super(context);

	}

	@Override
	public void onRefresh() {
		owner.setCombineOps(CombineOp.DEFAULT, CombineOp.DEFAULT, CombineOp.DEFAULT);

		owner.setTextureUnit(0);

		owner.bindTexture(handler);

		owner.setColorSource(0, BlendMode.SECONDARY);

		owner.setAlphaSource(0, BlendMode.SECONDARY);

		owner.setColorSource(1, BlendMode.TERTIARY);

		owner.setAlphaSource(1, BlendMode.TERTIARY);

		owner.setBlendModes(TextureFormat2.LAYER_OVERLAY, TextureFormat2.LAYER_OVERLAY);

	}

}
