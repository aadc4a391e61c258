package unnamed;

/**
 * Base of the model loaders (ModelLoader): each builds its model at detail, base and low level of
 * detail.
 */
public abstract class ModelLoaderBase {

	/** The model at full detail. */
	abstract Model2 loadDetailModel();

	/** The model at base detail. */
	abstract Model2 loadBaseModel();

	/** The model at low detail. */
	abstract Model2 loadLodModel();
}
