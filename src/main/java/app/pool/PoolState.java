package app.pool;

/**
 * The flag a FactoryPools.Poolable object keeps; FactoryPools.ManagedPool sets it as the object
 * leaves and re-enters the pool.
 */
public class PoolState {
    private volatile boolean inUse;

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }
}
