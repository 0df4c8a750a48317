package collections;

/**
 * States of {@link AbstractIterator}; stands for the stdlib's file-private kotlin.collections.State.
 */
enum IteratorState {
    Ready,
    NotReady,
    Done,
    Failed
}
